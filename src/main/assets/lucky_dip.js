// Draws distinct random numbers from 1 to MAX_NUMBER (set by the page), as many as the bet holds (1 to 5), smallest first.
function drawNumbers(count) {
    var pool = [];
    for (var n = 1; n <= MAX_NUMBER; n++) { pool.push(n); }
    var picked = [];
    for (var i = 0; i < count; i++) {
        picked.push(pool.splice(Math.floor(Math.random() * pool.length), 1)[0]);
    }
    return picked.sort(function (a, b) { return a - b; });
}
function luckyDip() {
    var numbers = drawNumbers(parseInt(document.getElementById("count").value, 10));
    document.getElementById("numbers").innerHTML = "<span>" + numbers.join("</span><span>") + "</span>";
}
